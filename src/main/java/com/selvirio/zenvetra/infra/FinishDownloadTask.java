/*
 * Runnable that finishes a wget download: it records a finish time if none is set, cancels the
 * base connection handler, writes a report and then calls owner.finish(null). The report is a
 * decoded prefix, then owner.describe(), then a decoded suffix, logged at level 3. A
 * NullPointerException from the cancel step is caught and logged with the owner's URL, so the
 * report and finish still run. All state it reads or changes lives on the owner given to the
 * constructor.
 */
package com.selvirio.zenvetra.infra;

class FinishDownloadTask implements Runnable
{

	// Stamps the finish time once, cancels the base connection and reports it
	@Override
	public void run()
	{
		String guard = "0";
		// A finishTime of 0 means unset, so an earlier nonzero stamp is kept.
		if(owner.finishTime == 0L)
		{
			owner.setFinishTime(util.timestamp());
		}
		int stage = 5;

		// The cancel passes 0L; a NullPointerException here, such as from a null handler, is
		// logged instead of aborting the report and finish.
		try
		{
			owner.baseConnectionHandler
				.setState(wget.connection.state.CANCELED, 0L);
		}
		catch(NullPointerException e)
		{
			final int tagSeed = StringDecoderB.seed();
			String tag;
			if(tagSeed * 2 % tagSeed == 0)
			{
				tag = "";
			}
			else
			{
				tag = StringDecoderB.decode("", 40);
			}
			int tagStep;
			String tagGuard;
			// parseInt("0") yields 0, so the else branch decodes the tag with 78 and sets tagStep
			// to 9.
			if(Integer.parseInt("0") != 0)
			{
				tagStep = 12;
				tagGuard = "0";
			}
			else
			{
				tag = StringDecoderB.decode(tag, 78);
				tagStep = 9;
				tagGuard = "0";
			}
			StringBuilder message;
			int messageStep;
			// With tagStep 9 a new builder is made and messageStep starts at 0; the next check
			// adds 5, so messageStep is 5 and the URL, not null, is appended.
			if(tagStep != 0)
			{
				message = new StringBuilder();
				tagGuard = "0";
				messageStep = 0;
			}
			else
			{
				messageStep = tagStep + 5;
				message = null;
			}
			if(Integer.parseInt(tagGuard) != 0)
			{
				messageStep += 10;
			}
			else
			{
				message.append("");
				messageStep += 5;
			}
			util.log(tag, message.append(messageStep != 0 ? owner.url : null).toString());
		}

		final wget target = owner;
		final int guardValue = Integer.parseInt("0");
		int reportStep = 14;
		int suffixSeed = 1;
		StringBuilder report;
		int prefixStep;
		int level;
		// guardValue is 0, giving a fresh builder, prefixStep 15 and log level 3.
		if(guardValue != 0)
		{
			report = null;
			prefixStep = 14;
			level = 1;
		}
		else
		{
			report = new StringBuilder();
			prefixStep = 15;
			level = 3;
		}
		int prefixSeed;
		int divisor;
		int factor;
		if(prefixStep != 0)
		{
			prefixSeed = StringDecoderB.seed();
			divisor = prefixSeed;
			factor = 5;
		}
		else
		{
			prefixSeed = 1;
			divisor = 1;
			factor = 1;
		}
		String prefix;
		if(prefixSeed * factor % divisor != 0)
		{
			prefix = StringDecoderA.decode(3, "");
		}
		else
		{
			prefix = "";
		}
		if(Integer.parseInt("0") != 0)
		{
			guard = "0";
		}
		else
		{
			// The prefix is decoded with 76, and stage becomes 13, which selects appending the
			// prefix and using owner as source.
			prefix = StringDecoderB.decode(prefix, 76);
			stage = 13;
		}
		wget source;
		if(stage != 0)
		{
			report.append(prefix);
			source = owner;
			guard = "0";
		}
		else
		{
			source = null;
		}
		if(Integer.parseInt(guard) == 0)
		{
			// guard is still "0" here, so the owner's describe() text follows the prefix.
			report.append(source.describe());
			suffixSeed = StringDecoderB.seed();
		}
		String suffix;
		if(suffixSeed * 3 % suffixSeed == 0)
		{
			suffix = "";
		}
		else
		{
			suffix = StringDecoderA.decode(83, "");
		}
		if(Integer.parseInt("0") != 0)
		{
			reportStep = 11;
		}
		else
		{
			suffix = StringDecoderB.decode(suffix, 37);
		}
		// reportStep keeps its value 14, so prefix plus describe plus suffix is logged at level 3.
		if(reportStep != 0)
		{
			target.log(level, report.append(suffix).toString());
		}
		// Runs last, after the cancel attempt and the report.
		owner.finish(null);
	}

	FinishDownloadTask(final wget owner)
	{
		this.owner = owner;
	}

	/**
	 * The download whose finish time, connection handler, URL and log this task reads and updates.
	 */
	final wget owner;
}
