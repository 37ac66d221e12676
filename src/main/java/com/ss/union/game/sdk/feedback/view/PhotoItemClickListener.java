/*
 * Forwards a tile tap to jumpToDetail with the tile's index, fixed when updateData created the
 * tile.
 */
package com.ss.union.game.sdk.feedback.view;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {

    final FlowPhotoCard card;
    final int position;

    PhotoItemClickListener(FlowPhotoCard card, int position) {
        this.card = card;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        card.jumpToDetail(position);
    }
}
