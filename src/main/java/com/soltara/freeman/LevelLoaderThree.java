/*
 * Background thread that reads an asset line by line into App.levelLinesMode3, with a time limit
 * at the same index in App.timeLimitsMode3. App.onCreate sets App.cellCount, which the limit uses,
 * before starting it.
 */
package com.soltara.freeman;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class LevelLoaderThree extends Thread {
	
	final App app;
	LevelLoaderThree(App app)
	{
		super();
		this.app = app;
	}
	
	@Override
	public final void run()
	{
		try
		{
			InputStream inputStream = App.context.getAssets().open("top3_bg.png");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line = bufferedReader.readLine();
			App.levelLinesMode3 = new ArrayList();
			App.timeLimitsMode3 = new ArrayList();
			
			while (line != null)
			{
				// Trailing empty strings are dropped by split, so "a;b;" counts 2 entries while an
				// empty line counts 1.
				int count = line.split(";").length;
				
				// This is the mode 1 time limit minus 10, so 8 entries give 110. It goes below zero
				// once a line has more than 81 entries.
				App.timeLimitsMode3.add((App.cellCount - count) + (App.cellCount - count) / 2 - 10);
				App.levelLinesMode3.add(line);
				line = bufferedReader.readLine();
			}
			
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
		}
		
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
