/*
 * Empty base type that CampaignCallback extends; declares no members.
 */
package com.torrator.android.dyscan;

public abstract class PreviewControllerBase
{
}
