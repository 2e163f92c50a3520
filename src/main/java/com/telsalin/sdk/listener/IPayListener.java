package com.telsalin.sdk.listener;

public interface IPayListener {
    /**
     * The pay screen calls this once a purchase has been paid and checked.
     */
    void onSuccess();
}
