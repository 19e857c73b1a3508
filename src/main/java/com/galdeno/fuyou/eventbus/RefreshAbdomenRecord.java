/*
 * Has no state and refresh() is empty, so only the type carries meaning.
 */
package com.galdeno.fuyou.eventbus;

public class RefreshAbdomenRecord {
    public void refresh() {
    }
}
