/*
 * Builds one horizontal input row. Every extra child is placed relative to the EditText or to the
 * row's ends, so calls can come in any order. The constructor adds an empty label at index 0 and
 * then the EditText. setIcon inserts at 0, ahead of the label. setPrefix lands just before the
 * text and setTipText just after it. The clear button, password toggle and history arrow are each
 * appended at the end, in call order. Several public methods only forward to another one under a
 * second name.
 */
package com.elvano.sdk.platform.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.account.ColorValues;
import com.elvano.sdk.platform.account.DimenValues;
import com.elvano.sdk.platform.account.IconPaths;
import com.elvano.sdk.platform.account.LayoutSizes;
import com.elvano.sdk.platform.common.drawable.RoundedBackgroundDrawable;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.module.base.Accounts;

import java.util.ArrayList;
import java.util.List;

/**
 * Bordered input row: [icon][label][prefix] text [tip][clear][toggle|history arrow].
 */
public class InputField extends LinearLayout {

	private EditText editText;
	private TextView label;
	private ImageView clearButton;

	public InputField(Context context, int topMargin) {
		this(context, topMargin, InputType.TYPE_CLASS_TEXT);
	}

	/** inputType is an InputType value, e.g. 1 = plain text. */
	public InputField(Context context, int topMargin, int inputType) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		// Vertical padding is 0 because the row has a fixed height and centers its children
		// vertically.
		int padding = BaseFormView.px(context, 20);
		setPadding(padding, 0, padding, 0);
		setBackgroundDrawable(new RoundedBackgroundDrawable(context, Color.WHITE,
				BaseFormView.px(context, 8), BaseFormView.px(context, 2), ColorValues.COLOR_3));
		LayoutParams params = new LayoutParams(LayoutSizes.MATCH_PARENT, BaseFormView.px(context, 84));
		int margin = BaseFormView.px(context, DimenValues.DIMEN_44_A);
		// topMargin is used as given, while the other margins are scaled through px.
		params.setMargins(margin, topMargin, margin, BaseFormView.px(context, 20));
		setLayoutParams(params);
		// The label starts with no text and stays that way until setLabel is called.
		label = addText(context, null, 0);
		editText = new EditText(context);
		// Removing the EditText's own background leaves the row's rounded border as the only frame
		// around the text.
		editText.setBackgroundDrawable(null);
		editText.setInputType(inputType);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(context, DimenValues.DIMEN_30));
		editText.setTextColor(ColorValues.COLOR_18);
		editText.setHintTextColor(ColorValues.COLOR_15);
		// A width of 0 with a weight of 1 gives the text whatever space the fixed-size icons and
		// labels leave over.
		editText.setLayoutParams(new LayoutParams(0, LayoutSizes.WRAP_CONTENT, 1));
		addView(editText);
	}

	/**
	 * Each call creates a new square image 40 units wide. It gets side margins of size / 4,
	 * integer division, so 10 units when px returns 40 for 40. A negative index appends it as the
	 * last child.
	 */
	private ImageView addImage(Context context, String path, int index) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageDrawable(DrawableUtils.loadDrawable(context, path));
		int size = BaseFormView.px(context, 40);
		LayoutParams params = new LayoutParams(size, size);
		params.setMargins(size / 4, 0, size / 4, 0);
		image.setLayoutParams(params);
		addView(image, index < 0 ? getChildCount() : index);
		return image;
	}

	/**
	 * index goes straight to addView, so callers give a position among the current children.
	 */
	private TextView addText(Context context, String text, int index) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(ColorValues.COLOR_18);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseFormView.px(context, DimenValues.DIMEN_30));
		addView(view, index);
		return view;
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * getText never returns null here; an empty field gives "".
	 */
	public String getText() {
		return editText.getText().toString();
	}

	public String getInputText() {
		return getText();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setInputText(String text) {
		setText(text);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setLabel(String text) {
		label.setText(text);
	}

	/**
	 * Each call inserts another image at index 0. An earlier icon is pushed right, not replaced.
	 */
	public void setIcon(Context context, String path) {
		addImage(context, path, 0);
	}

	public void setPrefix(Context context, String text) {
		// Inserting at the EditText's index shifts the EditText one place right, so the prefix
		// sits directly before the text.
		addText(context, text, indexOfChild(editText));
	}

	public void setTipText(Context context, String text) {
		// The tint set here overrides the default color that addText applied.
		addText(context, text, indexOfChild(editText) + 1).setTextColor(ColorValues.COLOR_13);
	}

	/** Adds the clear button once; a click empties the field. */
	public void addClearButton(Context context) {
		// The null check makes repeated calls reuse the one clear button instead of adding more.
		if (clearButton == null) {
			clearButton = addImage(context, IconPaths.CLEAR_ICON, -1);
			clearButton.setOnClickListener(v -> editText.setText(null));
		}
	}

	/**
	 * The button is created first if it is missing. GONE takes it out of the layout, not just out
	 * of sight.
	 */
	public void setClearable(boolean clearable) {
		addClearButton(getContext());
		clearButton.setVisibility(clearable ? VISIBLE : GONE);
	}

	public void setClearEnabled(boolean clearable) {
		setClearable(clearable);
	}

	/** Finishes a plain text field: gives it the clear button. */
	public void setup(Context context) {
		addClearButton(context);
	}

	public void setupInput(Context context) {
		setup(context);
	}

	/** Starts masked; each tap flips the icon and calls cb.onToggle(1) to show, 0 to mask. */
	public void setToggleIcons(final Context context, final String showIcon, final String hideIcon,
			final PasswordToggleCallback cb) {
		// Masking is switched on before the icon exists, so the field starts masked to match
		// hideIcon. This listener never changes masking again; cb must do that.
		setPasswordMode(true);
		final ImageView toggle = addImage(context, hideIcon, -1);
		toggle.setOnClickListener(v -> {
			// The view's selected flag holds the state. The first tap selects it, showing showIcon
			// and calling onToggle(1). The second tap clears it, showing hideIcon and calling
			// onToggle(0).
			v.setSelected(!v.isSelected());
			toggle.setImageDrawable(DrawableUtils.loadDrawable(context, v.isSelected() ? showIcon : hideIcon));
			cb.onToggle(v.isSelected() ? 1 : 0);
		});
	}

	public void setPasswordToggle(Context context, String showIcon, String hideIcon, PasswordToggleCallback cb) {
		setToggleIcons(context, showIcon, hideIcon, cb);
	}

	public void setPasswordMode(boolean password) {
		// A null transformation shows the text as typed.
		editText.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
	}

	public void setMaxLength(int max) {
		// All existing filters are replaced by this single length filter. With max 6, a seventh
		// character is rejected.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public void setNumberOnly(boolean numberOnly) {
		// The whole input type is replaced, dropping any flags given to the constructor.
		editText.setInputType(numberOnly ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
	}

	public void setAlphanumericOnly(boolean alphanumeric) {
		// Passing false leaves an earlier key listener in place rather than removing it.
		if (alphanumeric) {
			editText.setKeyListener(DigitsKeyListener.getInstance(
					"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
		}
	}

	/** Adds an arrow that drops down the stored account names (newest first) to pick one. */
	public void setHistoryEnabled(boolean enabled) {
		// false does nothing. Each true call appends one more arrow.
		if (enabled) {
			final ImageView arrow = addImage(getContext(), IconPaths.ARROW_DOWN_ICON, -1);
			arrow.setOnClickListener(v -> showHistory(arrow));
		}
	}

	/**
	 * The database is queried again on every tap, so the list shows the rows stored at that
	 * moment.
	 */
	private void showHistory(final ImageView arrow) {
		final List<String> names = new ArrayList<String>();
		try {
			// Guest rows and rows of type 11 are left out. The rest are ordered by login_time.
			List<Accounts> rows = DbUtils.create(getContext(), "yzsdk.db").findAll(Selector.from(Accounts.class)
					.where("is_guest", "=", false).and("type", "<>", 11).orderBy("login_time", true));
			for (Accounts row : rows) {
				names.add(row.getUsername());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		final ListPopupWindow popup = new ListPopupWindow(getContext());
		// The popup is anchored to the whole row, not to the arrow, so it lines up with the field.
		popup.setAnchorView(this);
		popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
		popup.setOnItemClickListener((parent, view, position, id) -> {
			// names is the same list that backs the adapter, so position maps straight to the
			// chosen name.
			editText.setText(names.get(position));
			popup.dismiss();
		});
		// The down arrow comes back on any dismissal, whether from a pick or from a tap outside.
		popup.setOnDismissListener(() -> arrow.setImageDrawable(
				DrawableUtils.loadDrawable(getContext(), IconPaths.ARROW_DOWN_ICON)));
		arrow.setImageDrawable(DrawableUtils.loadDrawable(getContext(), IconPaths.ARROW_UP_ICON));
		popup.show();
	}
}
