/*
 * Routes an editor action to one of two targets, chosen by kind. Kind 0 posts the composer's
 * current tweet text through its callbacks. Any other kind treats the target as a
 * CreatePasswordFragment and submits the password on the done action.
 */
package social.tweet;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.soltator.fragments.sisu.CreatePasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener
{	
	public final int kind;
	
	public final Object target;
	
	public EditorActionListener(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
	{
		boolean onEditorActionResult = true;
		
		
		int kind = this.kind;
		
		Object target = this.target;
		
		switch (kind)
		{
			case 0:
			{
				// This branch ignores actionId and always reports the action as handled.
				ComposerView composerView = (ComposerView)target;
				
				ComposerView.ComposerCallbacks listener = composerView.callbacks;
				
				String tweetText = composerView.getTweetText();
				
				listener.onTweetPost(tweetText);
				break;	
			}
			
			default:
			{
				CreatePasswordFragment fragment = (CreatePasswordFragment) target;
				
				int index = CreatePasswordFragment.defaultIndex;
				
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				
				// 6 is the "done" IME action
				if (actionId == 6)
				{
					fragment.submitPassword();
				}
				else
				{
					// Returning false leaves other actions to the default handling.
					onEditorActionResult = false;
				}

				break;
			}
		}
		
		return onEditorActionResult;
	}
}
