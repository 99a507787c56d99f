/*
 * Row holder for an operation entry. Its constructor looks up the content text, the user head and
 * the time views once, so binding code can reuse them.
 */
package com.quaterix.tlcj.ui.base;

import android.view.View;
import android.widget.TextView;

import com.quaterix.tlcj.R;

class OperationHolder extends ViewHolder {
    public TextView operationContent;
    public TextView operationTime;
    public UserHead userHead;
    public OperationHolder(View itemView) {
        super(itemView);
        operationContent = (TextView)itemView.findViewById(R.id.operationContent);
        userHead = (UserHead)itemView.findViewById(R.id.userHead);
        operationTime= (TextView) itemView.findViewById(R.id.tv_operation_time);
    }
}
