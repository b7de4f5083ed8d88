/*
 * Bridges two GalReceiver callback interfaces to static GalManager methods, passing the stored
 * manager and the callback arguments unchanged. Phone info with its SSH public key goes to
 * handlePhoneInfo, and projected-mode icon bytes with their image format go to
 * showProjectedModeIcon.
 */
package com.jallatec.android.auto.connect.gal;

import com.google.android.projection.proto.Common;
import com.google.android.projection.protocol.GalReceiver;

public final class GalReceiverAdapter implements GalReceiver.PhoneInfoListener,
        GalReceiver.ProjectedModeIconReceiver{

    public final GalManager manager;


    public GalReceiverAdapter(GalManager galManager){
        manager = galManager;
    }

    @Override
    public final void onPhoneInfoAvailable(Common.PhoneInfo phoneInfo, String sshPublicKey){
        GalManager.handlePhoneInfo(this.manager, phoneInfo, sshPublicKey);
    }

    @Override
    public final void setProjectedModeIcon(byte[] iconBytes, String imageFormat){
        GalManager.showProjectedModeIcon(this.manager, iconBytes, imageFormat);
    }
}
