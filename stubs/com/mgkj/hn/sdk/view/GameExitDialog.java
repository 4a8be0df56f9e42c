// Stand-in for the aggregator SDK's GameExitDialog: asks whether to quit, with a confirm button
// (android.R.id.button1) and a cancel button (android.R.id.button2).
package com.mgkj.hn.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameExitDialog extends Dialog {

	private final Button positive;
	private final Button negative;

	public GameExitDialog(Activity activity) {
		super(activity);
		setTitle("Exit");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView question = new TextView(activity);
		question.setText("Quit the game?");
		layout.addView(question);
		positive = addButton(layout, android.R.id.button1, "Quit");
		negative = addButton(layout, android.R.id.button2, "Cancel");
		setContentView(layout);
	}

	private static Button addButton(LinearLayout layout, int id, String text) {
		Button button = new Button(layout.getContext());
		button.setId(id);
		button.setText(text);
		layout.addView(button);
		return button;
	}

	public void setPositiveOnClickListener(View.OnClickListener listener) { positive.setOnClickListener(listener); }

	public void setNegativeOnClickListener(View.OnClickListener listener) { negative.setOnClickListener(listener); }
}
