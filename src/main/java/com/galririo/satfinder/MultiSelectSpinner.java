/*
 * Keeps item names and a parallel array of chosen flags. A tap opens a checkbox dialog over them,
 * and each check writes its flag back. The spinner's single adapter entry is then rewritten to
 * list the chosen names. setItems must come first, since the other methods walk the items array.
 */
package com.galririo.satfinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose tap opens a multi-choice list of its items; its text names the chosen ones.
 * Items given by setItems start all chosen.
 */
public class MultiSelectSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

	/**
	 * Same length as selection once setItems runs; index i of both describes one item.
	 */
	String[] items = new String[0];
	boolean[] selection = new boolean[0];
	ArrayAdapter<String> adapter;

	public MultiSelectSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(adapter);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		selection[which] = isChecked;
		showSelection();
	}

	/**
	 * Skips super, so the usual drop-down never opens.
	 */
	@Override
	public boolean performClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMultiChoiceItems(items, selection, this);
		builder.setPositiveButton("OK", null);
		builder.show();
		return true;
	}

	public void setItems(List<String> list) {
		items = list.toArray(new String[list.size()]);
		selection = new boolean[items.length];
		java.util.Arrays.fill(selection, true);
		showSelection();
	}

	public void setSelection(List<String> chosen) {
		for (int i = 0; i < items.length; i++) {
			selection[i] = chosen.contains(items[i]);
		}
		showSelection();
	}

	public List<String> getSelectedStrings() {
		List<String> chosen = new ArrayList<String>();
		for (int i = 0; i < items.length; i++) {
			if (selection[i]) {
				chosen.add(items[i]);
			}
		}
		return chosen;
	}

	private void showSelection() {
		StringBuilder text = new StringBuilder();
		for (String item : getSelectedStrings()) {
			// The separator goes before every name but the first: chosen A and C give "A, C", and
			// none gives an empty text.
			text.append(text.length() == 0 ? "" : ", ").append(item);
		}
		// The adapter holds this one entry only, so the spinner always shows the current choice.
		adapter.clear();
		adapter.add(text.toString());
	}
}
