/*
 * Server selection reply carrying one LinkServerEntityMsg; through RestResponse's type mapping,
 * Jackson can read it as a RestResponse subtype.
 */
package com.evlemex.handling.cop;

public class ResponseServerSelection extends RestResponse {

    LinkServerEntityMsg lse;

    public LinkServerEntityMsg getLse() {
        return lse;
    }

    public void setLse(LinkServerEntityMsg lse) {
        this.lse = lse;
    }

    @Override
    public String toString() {
        return "ResponseServerSelection{" +
                "lse=" + lse +
                '}';
    }
}
