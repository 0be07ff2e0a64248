package com.priralix.teacher.widget.contactview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Names grouped by their initial letter, A to Z and then "#", in their given order within a group.
 * The first name of each group shows the letter above it. A Chinese name is filed under the first
 * letter of its first character's pinyin, read from its GB2312 code; characters outside GB2312's
 * first level (the common characters, which GB2312 orders by pinyin) and names starting with no
 * letter go under "#".
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private static final String GROUPS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * The first first-level GB2312 character of each pinyin initial (no pinyin starts with I, U or V);
     * LAST_FIRST_LEVEL is the last first-level character.
     */
    private static final String PINYIN_FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String LAST_FIRST_LEVEL = "座";
    private static final int[] PINYIN_FIRST_CODES = new int[PINYIN_FIRSTS.length()];
    private static final int LAST_FIRST_LEVEL_CODE = gbCode(LAST_FIRST_LEVEL.charAt(0));

    static {
        for (int i = 0; i < PINYIN_FIRSTS.length(); i++) {
            PINYIN_FIRST_CODES[i] = gbCode(PINYIN_FIRSTS.charAt(i));
        }
    }

    private final Context mContext;
    private final List<String> mNames = new ArrayList<>();
    private final List<String> mLetters = new ArrayList<>();

    public ContactAdapter(Context context, String[] names) {
        this.mContext = context;
        List<String> letters = new ArrayList<>();
        for (String name : names) {
            letters.add(getInitial(name));
        }
        for (int g = 0; g < GROUPS.length(); g++) {
            String group = String.valueOf(GROUPS.charAt(g));
            for (int i = 0; i < names.length; i++) {
                if (letters.get(i).equals(group)) {
                    mNames.add(names[i]);
                    mLetters.add(group);
                }
            }
        }
    }

    /**
     * The position of the first name under the given letter, or -1 (RecyclerView.NO_POSITION) when
     * no name is filed under it.
     */
    public int getScrollPosition(String character) {
        return mLetters.indexOf(character);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String letter = mLetters.get(position);
        boolean firstOfGroup = position == 0 || !letter.equals(mLetters.get(position - 1));
        holder.tvLetter.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(letter);
        holder.tvName.setText(mNames.get(position));
    }

    @Override
    public int getItemCount() {
        return mNames.size();
    }

    private static String getInitial(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        int code = gbCode(first);
        if (code < PINYIN_FIRST_CODES[0] || code > LAST_FIRST_LEVEL_CODE) {
            return "#";
        }
        int index = PINYIN_FIRST_CODES.length - 1;
        while (code < PINYIN_FIRST_CODES[index]) {
            index--;
        }
        return String.valueOf(PINYIN_LETTERS.charAt(index));
    }

    /**
     * The two-byte GB2312 code of a character, or -1 when GB2312 has no such character.
     */
    private static int gbCode(char character) {
        byte[] bytes = String.valueOf(character).getBytes(GB2312);
        if (bytes.length != 2) {
            return -1;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLetter;
        private final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
