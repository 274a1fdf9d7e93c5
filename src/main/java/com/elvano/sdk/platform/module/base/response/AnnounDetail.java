package com.elvano.sdk.platform.module.base.response;

/**
 * The "data" of an article detail reply; nothing reads its fields.
 */
public class AnnounDetail {
}
