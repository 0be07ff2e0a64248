package com.priralix.teacher.mode;

/**
 * Reply to a review submit; only status and msg are read.
 */
public class SubmitResponse extends BaseMode {
}
