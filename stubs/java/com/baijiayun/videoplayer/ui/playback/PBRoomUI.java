// Plain stand-in for the vendor's live-class host (com.baijiayun.videoplayer.ui.playback.PBRoomUI): opens the playback room screen.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.livecore.RoomActivity;

public class PBRoomUI {

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    /** Opens RoomActivity for the playback; a room id that is not a number > 0 or an empty token is reported to the listener. */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        long id;
        try {
            id = Long.parseLong(roomId);
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id <= 0 || TextUtils.isEmpty(token)) {
            listener.onEnterPBRoomFailed("无法进入回放：房间号或令牌无效");
            return;
        }
        context.startActivity(new Intent(context, RoomActivity.class)
                .putExtra(RoomActivity.EXTRA_ROOM_ID, roomId)
                .putExtra(RoomActivity.EXTRA_TOKEN, token)
                .putExtra(RoomActivity.EXTRA_SESSION_ID, sessionId));
    }
}
