// Stand-in for Facebook Audience Network's Ad: the common interface of every ad unit.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
