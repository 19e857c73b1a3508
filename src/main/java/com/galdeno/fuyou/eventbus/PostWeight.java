/*
 * Carries one weight string set in the constructor. There is no setter, so the value cannot change
 * afterwards.
 */
package com.galdeno.fuyou.eventbus;

public class PostWeight {
    private String weight;

    public String getWeight() {
        return weight;
    }

    public PostWeight(String weight) {
        this.weight = weight;
    }
}
