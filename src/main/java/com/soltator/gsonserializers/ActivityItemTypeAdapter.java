/*
 * Builds activity feed items from JSON through Gson. Base fields are decoded into ActivityItemBase
 * and wrapped in an ActivityItem; then the raw "object" member is decoded into a concrete type
 * chosen by object_type, and by verb where needed. That object is attached to the item, and
 * object_id is filled from it when it is still 0. Two cases have side effects during parsing: top
 * lists are saved, and user vintages take the wishlist time from the matching local row. When
 * object_type is null, only the upgraded and joined verbs get an object.
 */
package com.soltator.gsonserializers;

import android.support.v4.media.WineFactsHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.WebContent;
import com.soltator.restmanager.jsonModels.MenuScanBasic;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.lang.reflect.Type;

import app.util2.TopListSync;

import app.core.DatabaseHelper;

public class ActivityItemTypeAdapter implements JsonDeserializer<ActivityItem> {

	
	@Override
	public final ActivityItem deserialize(JsonElement element, Type arg1,
			JsonDeserializationContext ctx) throws JsonParseException {
		ActivityItemBase base = ctx.deserialize(element, ActivityItemBase.class);
		ActivityItem viewModel = new ActivityItem(base);
		
	    // A missing subject_id of 0 is filled from the embedded subject when one is present.
	    if ((base.subject_id == 0) && (base.subject != null))
	    {
	      viewModel.subject_id = base.subject.getId();
	    }
	    
	    if (viewModel.object_type != null) {
	    	switch(viewModel.object_type) {
	    	case menu_scan:
    			// The object is decoded as the full menu scan type but held as the basic type.
    			MenuScanBasic menuScan = ctx.deserialize(element.getAsJsonObject().get("object"), MenuScanFull.class);
    			
    			viewModel.setObject(menuScan);
    			
    			if (viewModel.object_id == 0)
    		      {
    		        viewModel.object_id = menuScan.getId();
    		      }
	    		break;
	    	case story:
	    		StoryBackend story = ctx.deserialize(element.getAsJsonObject().get("object"), StoryBackend.class);
	    		
	    		viewModel.setObject(story);
	    		
	    		if (viewModel.object_id == 0)
	    	      {
	    	        viewModel.object_id = story.id;
	    	      }
	    		break;
	    	case style:
	    		
	    		// Unlike most branches, both style branches overwrite object_id unconditionally:
	    		// leveled_up uses the user wine style's local id and reviewed or recommended use
	    		// the wine style id. Any other verb leaves the object unset.
	    		if ((viewModel.verb ==ActivityVerb.leveled_up)) {
	    			UserWineStyleBackend userWineStyle  = ctx.deserialize(element.getAsJsonObject().get("object"), UserWineStyleBackend.class);
	    			viewModel.object_id = userWineStyle .getLocal_id();
	    			viewModel.setObject(userWineStyle);
	    		}
	    		else if (viewModel.verb ==ActivityVerb.reviewed || viewModel.verb == ActivityVerb.recommended) {
					WineStyleBackend style = ctx.deserialize(element.getAsJsonObject().get("object"), WineStyleBackend.class);
					viewModel.object_id = style.getId();
					viewModel.setObject(style);
				}
	    		break;
	    	case toplist:
	    		TopListBackend  toplist = ctx.deserialize(element.getAsJsonObject().get("object"), TopListBackend.class);
	    		
	    		// Parsing a top list item also saves the top list through TopListSync as a side
	    		// effect.
	    		TopListSync.saveTopList(toplist);
	    		
	    		viewModel.setObject(toplist);
	    		
	    		if (viewModel.object_id == 0) {
	    		      viewModel.object_id = toplist.getId();
	    		}
	    		break;
	    	case user:
	    		// Only followed and recommended attach a user; other verbs leave the object unset.
	    		if (viewModel.verb == ActivityVerb.followed || viewModel.verb == ActivityVerb.recommended ) {
	    			User user = ctx.deserialize(element.getAsJsonObject().get("object"), UserBackend.class);
		      	      
	    			viewModel.setObject(user);
	    			
		      	    if (viewModel.object_id == 0) {
		      	        viewModel.object_id = user.getId();
		      	    }
	    		}
	    		break;
	    		
	    	case user_vintage:
	    		UserVintageBackend userVintage = ctx.deserialize(element.getAsJsonObject().get("object"), UserVintageBackend.class);
	    		
	    		QueryBuilder db = DatabaseHelper.getUserVintageDao2().queryBuilder();
	    		// Looks up at most one local user vintage owned by the current user for the same
	    		// vintage. If one exists, its wishlisted_at replaces the server value; otherwise
	    		// the server value stays.
	    		db.where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new WhereCondition[] {UserVintageDao.Properties.Vintage_id.eq(userVintage.vintage.getId())});
	    		db.limit(1);
	    		
	    		UserVintage unique = (UserVintage) db.unique();
	    		
	    		if (unique != null) {
	    			userVintage.setWishlisted_at(unique.getWishlisted_at());
	    		}
	    		
	    		viewModel.setObject(userVintage);
	    		
	    		if (viewModel.object_id == 0) {
	    		      viewModel.object_id = userVintage.getId();
	    		}
	    		
	    		
	    		break;
	    	case vintage:
    			Vintage vintage = ctx.deserialize(element.getAsJsonObject().get("object"), VintageBackend.class);
    			
    			viewModel.setObject(vintage);
    			
    			if (viewModel.object_id == 0) {
    		      viewModel.object_id = vintage.getId();
    		      }
    			
	    		break;
	    	case web_content:
	    		WebContent webContent = ctx.deserialize(element.getAsJsonObject().get("object"), WebContent.class);
	      	      
	    		viewModel.setObject(webContent);
	    		
		        if (viewModel.object_id == 0) {
		          viewModel.object_id = webContent.getId();
		          }
	    		break;
	    		
	    	// Any other object type leaves the item without an object.
	    	default:
	    		break;
	    	}
	    	
	    	
	    } else if (viewModel.verb == ActivityVerb.upgraded) {
	    	// With no object type, an upgraded verb carries a wine style and a joined verb carries
	    	// a user; other verbs get no object.
	    	WineStyle style = ctx.deserialize(element.getAsJsonObject().get("object"), WineStyleBackend.class);
	    	viewModel.setObject(style);
	    	
	    	if (viewModel.object_id == 0) {
	    	      viewModel.object_id = style.getId();
	    	      }
	    	
	    } else if (viewModel.verb == ActivityVerb.joined) {
	    	User user = ctx.deserialize(element.getAsJsonObject().get("object"), UserBackend.class);
	    	
	    	viewModel.setObject(user);
	    	
	    	if (viewModel.object_id == 0) {
	    	      viewModel.object_id = user.getId();
	    	      }
	    }
	    return viewModel;
	}

}
