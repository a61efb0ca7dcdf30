/*
 * Describes a plain GET request with no extra headers; getHeaders returns null, not an empty list.
 */
package com.kwai.network.core;

import androidx.annotation.Nullable;

import java.util.List;

public class GetRequest extends RequestBase {
  @Nullable
  @Override
  public List<String> getHeaders() {
    return null;
  }

  @Override
  public String getMethod() {
    return "GET";
  }
}
