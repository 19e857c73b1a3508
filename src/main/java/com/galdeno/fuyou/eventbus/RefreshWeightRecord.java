/*
 * Stateless, with an empty refresh(), so only the type is significant.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshWeightRecord {
    public void refresh() {
    }
}
