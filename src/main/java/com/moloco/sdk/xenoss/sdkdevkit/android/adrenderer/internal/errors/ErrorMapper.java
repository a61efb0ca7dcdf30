/*
 * Maps a RendererError to a banner-specific or a fullscreen-specific RendererError. Both methods
 * look up the error's ordinal in SwitchMapping's table and switch on the value found there. Some
 * source errors become a variant named for the target, one becomes
 * MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR in both, and the rest come back unchanged. A slot holding 0
 * reaches the default branch, which calls DisplayInfoFunction.throwNoWhenBranch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

import org.jetbrains.annotations.NotNull;

import unnamed.DisplayInfoFunction;

public final class ErrorMapper {

    /**
     * Table indexed by RendererError ordinal in which ordinals 0 to 13 hold the values 1 to 14, so
     * "case n" in the switches below means ordinal n-1; slots past 13 keep 0 and reach the default
     * branch.
     */
    public static final class SwitchMapping {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[RendererError.values().length];
            try {
                iArr[0] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[1] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                iArr[2] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            try {
                iArr[3] = 4;
            } catch (NoSuchFieldError unused4) {
            }
            try {
                iArr[4] = 5;
            } catch (NoSuchFieldError unused5) {
            }
            try {
                iArr[5] = 6;
            } catch (NoSuchFieldError unused6) {
            }
            try {
                iArr[6] = 7;
            } catch (NoSuchFieldError unused7) {
            }
            try {
                iArr[7] = 8;
            } catch (NoSuchFieldError unused8) {
            }
            try {
                iArr[8] = 9;
            } catch (NoSuchFieldError unused9) {
            }
            try {
                iArr[9] = 10;
            } catch (NoSuchFieldError unused10) {
            }
            try {
                iArr[10] = 11;
            } catch (NoSuchFieldError unused11) {
            }
            try {
                iArr[11] = 12;
            } catch (NoSuchFieldError unused12) {
            }
            try {
                iArr[12] = 13;
            } catch (NoSuchFieldError unused13) {
            }
            try {
                iArr[13] = 14;
            } catch (NoSuchFieldError unused14) {
            }
            $EnumSwitchMapping$0 = iArr;
        }
    }

    /**
     * Banner form of an error. Ordinals 0–3 and 5–8 (cases 1–4 and 6–9) map pairwise onto the four
     * MRAID_BANNER_WEBVIEW_* errors, so ordinal 5 gives the same result as ordinal 0. Ordinal 4
     * gives MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR, and ordinals 9–13 are returned as they are.
     */
    @NotNull
    public static final RendererError toBannerError(@NotNull RendererError error) {
        // getClass makes a null argument throw NullPointerException before the table lookup.
        error.getClass();
        // Example: ordinal 2 reads value 3 from the table and returns
        // MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR.
        switch (SwitchMapping.$EnumSwitchMapping$0[error.ordinal()]) {
            case 1:
                return RendererError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 2:
                return RendererError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 3:
                return RendererError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 4:
                return RendererError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            case 5:
                return RendererError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR;
            case 6:
                return RendererError.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 7:
                return RendererError.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 8:
                return RendererError.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 9:
                return RendererError.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            case 10:
                return error;
            case 11:
                return error;
            case 12:
                return error;
            case 13:
                return error;
            case 14:
                return error;
            // The table holds only 0 or 1 to 14, so this branch is reached only for a 0 slot, that
            // is, an ordinal above 13.
            default:
                DisplayInfoFunction.throwNoWhenBranch();
                return null;
        }
    }

    /**
     * Fullscreen form of an error. Ordinals 0–3 and 10–13 (cases 1–4 and 11–14) map onto the four
     * MRAID_FULLSCREEN_WEBVIEW_* errors, and ordinal 4 gives MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR.
     * Ordinals 5–9 come back unchanged. Example: ordinal 11 reads value 12 and yields
     * MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR.
     */
    @NotNull
    public static final RendererError toFullscreenError(@NotNull RendererError error) {
        error.getClass();
        // Same lookup as toBannerError, so both methods give ordinal 4 the timeout error, while
        // their unchanged ranges differ: 9–13 here map, 5–9 pass through.
        switch (SwitchMapping.$EnumSwitchMapping$0[error.ordinal()]) {
            case 1:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 2:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 3:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 4:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            case 5:
                return RendererError.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR;
            case 6:
                return error;
            case 7:
                return error;
            case 8:
                return error;
            case 9:
                return error;
            case 10:
                return error;
            case 11:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR;
            case 12:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR;
            case 13:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR;
            case 14:
                return RendererError.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR;
            default:
                DisplayInfoFunction.throwNoWhenBranch();
                return null;
        }
    }
}
