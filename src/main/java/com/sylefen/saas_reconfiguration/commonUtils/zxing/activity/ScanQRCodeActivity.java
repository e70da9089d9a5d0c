package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * The QR code scanner, opened with the int extra "fromType" (3: a class sign-in). It belongs to
 * the larger app; here it opens with its header and title.
 */
public class ScanQRCodeActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @Override
    public void setLayout() {
        setContentView(R.layout.project_plain_activity);
    }

    @Override
    public void init() {
        header.init(getString(R.string.scan_qr_code_activity_001), this::finish);
    }
}
