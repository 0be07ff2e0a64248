/*
 * Generic response envelope with a status code, a message and a typed data payload.
 */
package com.priralix.teacher.callback;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int status;

    public String msg;

    public T data;

}
