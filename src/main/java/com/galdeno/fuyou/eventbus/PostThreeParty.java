/*
 * Carries one threeParty string, fixed at construction and exposed only by a getter.
 */
package com.galdeno.fuyou.eventbus;

public class PostThreeParty {
    private String threeParty;

    public String getThreeParty() {
        return threeParty;
    }

    public PostThreeParty(String threeParty) {
        this.threeParty = threeParty;
    }
}
