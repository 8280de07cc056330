package com.eldero.mall.ui.mine.wallet;

/**
 * A wallet list whose failed first load offers a retry (WalletPanelClickListener on its retry_btn):
 * the retry asks the owner to reload the list.
 */
abstract class WalletPanel {

    /**
     * Set once in the constructor; a retry's reload goes through this owner.
     */
    final MyAccmActivity owner;

    WalletPanel(MyAccmActivity owner) {
        this.owner = owner;
    }
}
