// Stand-in for the outside ad code that Welcome starts; the real one can't be had. It shows no ads.
package com.prework;

import android.content.Context;

public class supreloa {
	public supreloa(Context context) {
	}
}
