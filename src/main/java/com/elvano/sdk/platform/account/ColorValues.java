/*
 * Int constants with no behaviour. As compile-time constants, they are copied into every class
 * that uses them, so a changed value takes effect only after those classes are recompiled. Several
 * share a value: COLOR_1, COLOR_16 and COLOR_47; COLOR_17, COLOR_20 and COLOR_34; COLOR_25,
 * COLOR_36 and COLOR_44; COLOR_12 and COLOR_21; COLOR_13 and COLOR_23; COLOR_39 and COLOR_51;
 * COLOR_49 and COLOR_57.
 */
package com.elvano.sdk.platform.account;

public final class ColorValues {
	/**
	 * Sharing a value does not link constants: editing COLOR_1 leaves COLOR_16 and COLOR_47
	 * unchanged.
	 */
	public static final int COLOR_1 = -38897;

	public static final int COLOR_2 = -1291845632;

	public static final int COLOR_3 = -2171684;

	public static final int COLOR_4 = -5790037;

	public static final int COLOR_5 = -4408132;

	public static final int COLOR_6 = -4869196;

	public static final int COLOR_7 = -1184275;

	public static final int COLOR_8 = -9474450;

	public static final int COLOR_9 = -9145228;

	public static final int COLOR_10 = -1315861;

	public static final int COLOR_11 = -2631721;

	public static final int COLOR_12 = -16777216;

	public static final int COLOR_13 = -7829368;

	public static final int COLOR_14 = -9408400;

	public static final int COLOR_15 = -3223858;

	public static final int COLOR_16 = -38897;

	/**
	 * The same holds for this trio with COLOR_20 and COLOR_34.
	 */
	public static final int COLOR_17 = -1220337;

	public static final int COLOR_18 = -13421773;

	public static final int COLOR_19 = -5658199;

	public static final int COLOR_20 = -1220337;

	public static final int COLOR_21 = -16777216;

	public static final int COLOR_22 = -12303292;

	public static final int COLOR_23 = -7829368;

	public static final int COLOR_24 = -3355444;

	/**
	 * Equal to COLOR_36 and COLOR_44 but declared separately, so each can be changed on its own.
	 */
	public static final int COLOR_25 = -1;

	public static final int COLOR_26 = -65536;

	public static final int COLOR_27 = -933776;

	public static final int COLOR_28 = -16711936;

	public static final int COLOR_29 = -16776961;

	public static final int COLOR_30 = -256;

	public static final int COLOR_31 = -16711681;

	public static final int COLOR_32 = -65281;

	/**
	 * COLOR_33 is the only zero and COLOR_58 the only positive value among these constants.
	 */
	public static final int COLOR_33 = 0;

	public static final int COLOR_34 = -1220337;

	public static final int COLOR_35 = -2079942;

	public static final int COLOR_36 = -1;

	public static final int COLOR_37 = -38891;

	public static final int COLOR_38 = -10922410;

	public static final int COLOR_39 = -8355712;

	public static final int COLOR_40 = -705219;

	public static final int COLOR_41 = -20974;
	public static final int COLOR_42 = -14367346;
	public static final int COLOR_43 = -15000805;
	public static final int COLOR_44 = -1;

	public static final int COLOR_45 = -2894893;

	public static final int COLOR_46 = -33518;

	public static final int COLOR_47 = -38897;

	public static final int COLOR_48 = -17359;

	public static final int COLOR_49 = -22741;

	public static final int COLOR_50 = -628715;
	public static final int COLOR_51 = -8355712;
	public static final int COLOR_52 = -11119018;

	public static final int COLOR_53 = -11371;
	public static final int COLOR_54 = -12500671;
	public static final int COLOR_55 = -1610612736;
	public static final int COLOR_56 = -16144897;
	public static final int COLOR_57 = -22741;
	public static final int COLOR_58 = 1442817835;

}
