/*
 * Plain RecyclerView holder that keeps the given item view and adds no extra state.
 */
package com.obvara.recyclerViewList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemViewHolder extends RecyclerView.ViewHolder {

  public ItemViewHolder(View itemView) {
    super(itemView);
  }

}
