/*
 * Shows a fixed list of names in a RecyclerView beside a letter index. Tapping a letter scrolls to
 * the position the adapter reports for that letter, and tapping the arrow scrolls back to the
 * first row.
 */
package com.priralix.teacher.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.widget.contactview.ContactAdapter;
import com.priralix.teacher.widget.contactview.LetterView;

public class MyPiGaiListFragment extends BaseFragment {
    @BindView(R.id.contact_list)
    RecyclerView contactList;
    @BindView(R.id.letter_view)
    LetterView letterView;

    private String[] contactNames;
    private LinearLayoutManager layoutManager;
    private ContactAdapter adapter;

    @Override
    protected void addListeners() {
        // These callbacks use layoutManager and adapter, which are assigned only in initList, so
        // init must have run before any tap arrives.
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // An offset of 0 places the target row flush with the top of the list rather than
                // just bringing it into view.
                layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
            }

            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mypigai;
    }

    @Override
    protected void init() {
        initList();
    }

    private void initList() {
        // The array holds twenty-four entries, since the trailing comma adds none. Entries such as
        // "123" and "$6" do not start with a letter.
        contactNames = new String[]{"张三丰", "郭靖", "黄蓉", "黄老邪", "赵敏", "123", "天山童姥", "任我行", "于万亭", "陈家洛", "韦小宝", "$6", "穆人清", "陈圆圆", "郭芙", "郭襄", "穆念慈", "东方不败", "梅超风", "林平之", "林远图", "灭绝师太", "段誉", "鸠摩智",};
        layoutManager = new LinearLayoutManager(getActivity());
        contactList.setLayoutManager(layoutManager);
        adapter = new ContactAdapter(getActivity(), contactNames);
        contactList.setAdapter(adapter);
    }
}
