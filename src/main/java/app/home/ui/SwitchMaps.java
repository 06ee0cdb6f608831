/*
 * Holds two ordinal-to-case tables. In the NavigationType table, HOME is 1, BACK is 2 and EMPTY
 * stays 0; in the TransitionType table, Modal is 1 and every other constant stays 0. Each store
 * sits in its own try, so a missing constant leaves its slot at 0.
 */
package app.home.ui;

import app.home.ui.transition.TransitionType;

class SwitchMaps
{
	static final int[] $SwitchMap$app$home$ui$BaseActivity$NavigationType = new int[BaseActivity.NavigationType.values().length];
	static final int[] $SwitchMap$app$home$ui$transition$TransitionType;

	static 
	{
		try
		{
		    $SwitchMap$app$home$ui$BaseActivity$NavigationType[BaseActivity.NavigationType.HOME.ordinal()] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror) { }
		try
		{
			$SwitchMap$app$home$ui$BaseActivity$NavigationType[BaseActivity.NavigationType.BACK.ordinal()] = 2;
		}
		catch (NoSuchFieldError nosuchfielderror1) { }
		$SwitchMap$app$home$ui$transition$TransitionType = new int[TransitionType.values().length];
		try
		{
			$SwitchMap$app$home$ui$transition$TransitionType[TransitionType.Modal.ordinal()] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror2) { }
	}
}
