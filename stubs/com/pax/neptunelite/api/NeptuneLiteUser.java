package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IDAL;

/**
 * <p>
 * Stand-in for the PAX terminal SDK's entry point: the terminal's device access.
 */
public class NeptuneLiteUser {

    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();
    private final IDAL dal = new IDAL();

    public static NeptuneLiteUser getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores context, unlike the SDK's getDal.
     */
    public IDAL getDal(Context context) {
        return dal;
    }

}
