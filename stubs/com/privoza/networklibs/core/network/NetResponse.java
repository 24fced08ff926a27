// Stand-in for the privoza network library (not served here): the API's {"meta": …, "data": …} envelope.
package com.privoza.networklibs.core.network;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class NetResponse<T> {
    @SerializedName("meta")
    public JsonElement meta;

    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }
}
