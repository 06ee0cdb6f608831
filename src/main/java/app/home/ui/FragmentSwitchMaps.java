/*
 * Maps each HomeFragment.HomeTab ordinal to a case number: PROFILE 1, OTHERPROFILE 2, NEWCHAT 3.
 * Each store sits in its own try, so a constant missing at run time only leaves its slot at 0.
 */
package app.home.ui;

class FragmentSwitchMaps {

    static final int[] $SwitchMap$app$home$ui$HomeFragment$HomeTab = new int[HomeFragment.HomeTab.values().length];

    static 
    {
        try
        {
            $SwitchMap$app$home$ui$HomeFragment$HomeTab[HomeFragment.HomeTab.PROFILE.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$app$home$ui$HomeFragment$HomeTab[HomeFragment.HomeTab.OTHERPROFILE.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$app$home$ui$HomeFragment$HomeTab[HomeFragment.HomeTab.NEWCHAT.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
    }
}
