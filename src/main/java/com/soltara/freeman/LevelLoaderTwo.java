/*
 * Background thread that reads an asset line by line into App.levelLinesMode2, with a time limit
 * at the same index in App.timeLimitsMode2. The three loaders run in parallel from App.onCreate,
 * and each fills only its own mode's lists.
 */
package com.soltara.freeman;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class LevelLoaderTwo extends Thread {
	
	final App app;
	LevelLoaderTwo(App app)
	{
		super();
		this.app = app;
	}
	
	@Override
	public final void run()
	{
		try
		{
			InputStream inputStream = App.context.getAssets().open("top2_bg.png");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line = bufferedReader.readLine();
			App.levelLinesMode2 = new ArrayList();
			App.timeLimitsMode2 = new ArrayList();
			
			while (line != null)
			{
				int count = line.split(";").length;
				
				// This is the mode 1 time limit minus 5, so a line of 8 entries gives 120 - 5 = 115.
				App.timeLimitsMode2.add((App.cellCount - count) + (App.cellCount - count) / 2 - 5);
				App.levelLinesMode2.add(line);
				line = bufferedReader.readLine();
			}
			
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
		}
		
		catch (Exception exception)
		{
			// Any failure, such as the asset not opening, is only printed. Lines read before it
			// stay in the lists.
			exception.printStackTrace();
		}
	}
}
