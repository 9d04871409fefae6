package com.selroren.adlib_android;

final class NoAdSentinel {
	
	static {
		char c[] = "".toCharArray();
        if (c.length < 2)
        	c[0] ^= '(';
         for (int i = 0; i < c.length; i++) {
             int key;
             switch (i % 5) {
                 case 0:
                     key = 6;
                     break;
                 case 1:
                     key = 43;
                     break;
                 case 2:
                     key = 108;
                     break;
                 case 3:
                     key = 89;
                     break;
                 default:
                     key = 40;
                     break;
             }
             c[i] ^= key;
         }
         label = (new String(c)).intern();
	}

	private static final String label;
	
	private NoAdSentinel()
	{
	}

	NoAdSentinel(byte ignored)
	{
		this();
	}

	@Override
	protected final Object clone()
	{
		return this;
	}

	@Override
	public final boolean equals(Object obj)
	{		
		return obj == null || obj == this;
	}

	@Override
	public final String toString()
	{
		return label;
	}

}
