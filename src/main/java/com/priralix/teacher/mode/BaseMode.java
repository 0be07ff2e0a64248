/*
 * Status code and message fields inherited by every response subclass.
 */
package com.priralix.teacher.mode;

public class BaseMode {
    public int status;
    public String msg;
}
