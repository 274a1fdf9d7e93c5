/*
 * Plain int size constants; DIMEN_44_A and DIMEN_44_B are separate but equal.
 */
package com.elvano.sdk.platform.account;

public class DimenValues {

	public static final int DIMEN_44_A = 44;

	public static final int DIMEN_44_B = 44;

	public static final int DIMEN_28 = 28;

	public static final int DIMEN_30 = 30;
}
