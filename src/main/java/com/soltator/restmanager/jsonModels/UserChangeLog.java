package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's wine changes and where the next page starts.
 */
public class UserChangeLog implements Serializable {
    public List<UserVintageBackend> userVintageBackendList;
    public long nextPageTimestamp;
    public List<Long> nextPageExcludeIds;
}
