// Stand-in for the Facebook Audience Network SDK (no ad network here; never fills).
package com.facebook.ads;

public interface Ad {}
