// Plain stand-in for the vendor's live-class host (com.baijiayun.livecore.RoomActivity): a screen naming the live room and user, or the playback room.
package com.baijiayun.livecore;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Live when EXTRA_SIGN is present, playback otherwise (EXTRA_TOKEN, EXTRA_SESSION_ID). */
public class RoomActivity extends Activity {

    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_SIGN = "sign";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_USER_AVATAR = "user_avatar";
    public static final String EXTRA_USER_NUMBER = "user_number";
    public static final String EXTRA_USER_TYPE = "user_type";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_SESSION_ID = "session_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        if (getIntent().hasExtra(EXTRA_SIGN)) {
            text.setText("直播间 " + roomId + "\n" + getIntent().getStringExtra(EXTRA_USER_NAME)
                    + "（" + getIntent().getStringExtra(EXTRA_USER_NUMBER) + "）");
        } else {
            text.setText("回放 " + roomId);
        }
        setContentView(text);
    }
}
