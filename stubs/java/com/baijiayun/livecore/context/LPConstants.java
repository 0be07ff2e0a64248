// Plain stand-in for the vendor's live-class host (com.baijiayun.livecore.context.LPConstants): the role of a user in a room.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Teacher
    }
}
