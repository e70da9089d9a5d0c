package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * The QR code scanner, opened with the int extra "fromType" (3: a class sign-in). It belongs to
 * the larger app; here it opens with its header and title.
 */
public class ScanQRCodeActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.scan_qr_code_activity_001;
    }
}
