/*
 * Response shape with no data field, used for LzyResponse<Void> results.
 */
package com.priralix.teacher.callback;

import java.io.Serializable;

public class SimpleResponse implements Serializable{

    private static final long serialVersionUID = -1477609349345966116L;
    public int status;

    public String msg;

    /**
     * Copies status and msg into a raw LzyResponse, leaving data null.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.status = status;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
