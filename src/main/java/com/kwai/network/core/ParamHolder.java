/*
 * Holds a mutable string parameter map, an on/off flag that defaults to on, and an optional owner.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ParamHolder {
    public final Map<String, String> params = new HashMap<>();
    public boolean enabled = true;
    @Nullable
    public final ParamOwner owner;

    public ParamHolder(ParamOwner owner) {
        this.owner = owner;
    }
}
