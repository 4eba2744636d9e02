/*
 * Dto that wraps one Ipc payload together with a user id and a millisecond timestamp.
 */
package com.evlemex.handling.jsonser;

import com.evlemex.handling.jsonser.ipc.Ipc;

public class CirrusWrapper extends Dto {
    private long time;
    private String userid;
    private Ipc dto;

    public CirrusWrapper() {
    }

    /**
     * Stamps the current time at construction; the no-argument path leaves time at 0 until Jackson
     * or setTime sets it.
     */
    public CirrusWrapper(String userid, Ipc ipc) {
        this.userid = userid;
        this.dto = ipc;
        this.time = System.currentTimeMillis();
    }

    public long getTime() {
        return time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Ipc getDto() {
        return dto;
    }

    public void setDto(Ipc dto) {
        this.dto = dto;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
