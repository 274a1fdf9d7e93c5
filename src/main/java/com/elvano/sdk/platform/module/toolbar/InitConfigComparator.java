/*
 * Orders InitConfig entries by sort value, from highest to lowest, for ListLayout.sortDescending.
 */
package com.elvano.sdk.platform.module.toolbar;

import com.elvano.sdk.platform.module.base.response.InitConfig;

import java.util.Comparator;

class InitConfigComparator implements Comparator<InitConfig> {

	final ListLayout listLayout;

	InitConfigComparator(ListLayout listLayout) {
		this.listLayout = listLayout;
	}

	@Override
	public int compare(InitConfig lhs, InitConfig rhs) {
		return compareBySort(lhs, rhs);
	}
	
	public int compareBySort(InitConfig lhs, InitConfig rhs) {
		// Subtracts lhs from rhs, so compare(5, 2) gives 2 - 5 = -3 and the entry with sort 5
		// comes first.
		return rhs.getSort() - lhs.getSort();
	}

}
