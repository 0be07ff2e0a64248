// Plain stand-in for the vendor's live-class host (com.baijiayun.groupclassui.InteractiveClassUI): opens the live room screen.
package com.baijiayun.groupclassui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baijiayun.livecore.RoomActivity;
import com.baijiayun.livecore.context.LPConstants;

public class InteractiveClassUI {

    public static class LiveRoomUserModel {
        final String userName;
        final String avatar;
        final String userNumber;
        final LPConstants.LPUserType userType;

        public LiveRoomUserModel(String userName, String avatar, String userNumber, LPConstants.LPUserType userType) {
            this.userName = userName;
            this.avatar = avatar;
            this.userNumber = userNumber;
            this.userType = userType;
        }
    }

    public interface InteractiveClassEnterRoomListener {
        void onError(String msg);
    }

    /** Opens RoomActivity for the room and user; a room id ≤ 0 or an empty sign is reported to the listener. */
    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 InteractiveClassEnterRoomListener listener) {
        if (roomId <= 0 || TextUtils.isEmpty(sign)) {
            listener.onError("无法进入直播间：房间号或签名无效");
            return;
        }
        context.startActivity(new Intent(context, RoomActivity.class)
                .putExtra(RoomActivity.EXTRA_ROOM_ID, String.valueOf(roomId))
                .putExtra(RoomActivity.EXTRA_SIGN, sign)
                .putExtra(RoomActivity.EXTRA_USER_NAME, user.userName)
                .putExtra(RoomActivity.EXTRA_USER_AVATAR, user.avatar)
                .putExtra(RoomActivity.EXTRA_USER_NUMBER, user.userNumber)
                .putExtra(RoomActivity.EXTRA_USER_TYPE, user.userType.name()));
    }
}
