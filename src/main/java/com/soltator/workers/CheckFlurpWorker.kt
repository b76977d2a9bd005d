/*
 * Checks which adventure challenges a user action triggers, in the background. It reads a
 * serialized challenge action and a local user vintage id from the input data, then loads that
 * user vintage record. It asks the adventure manager which challenges the action triggers and
 * posts an event with either the triggered list or a no-challenges marker.
 */
package com.soltator.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.soltator.databasemanager.othermodels.Challenge

import adventure2.AdventureManager
import app.core.DatabaseHelper

import adventure3.AdventureChallengeList
import events.NoAdventureChallenges

class CheckFlurpWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    override fun doConnectedWork(): ListenableWorker.Result {
        val actionSerialized = deserialize(inputData.getByteArray("action"))
        // The cast throws if the "action" bytes are null or deserialize to anything other than
        // Challenge.Action, and nothing here catches it.
        val action = actionSerialized as Challenge.Action
        val userVintageId = inputData.getLong("local_user_vintage_id", 0L)

        // Fails when no local user vintage id was passed.
        if (userVintageId == 0L) {
            return ListenableWorker.Result.Failure()
        }

        // When hasMultipleRoles is false the worker ends before loading the record and posts no
        // event.
        if (!AdventureManager.hasMultipleRoles()) {
            return finishWithProgress()
        }

        val og = DatabaseHelper.getUserVintageDao2().load(userVintageId)
        val newMatches =
            AdventureManager.getInstance().triggerChallenges(og, action)

        if (newMatches.isEmpty()) {
            postEvent(NoAdventureChallenges())
        } else {
            postEvent(AdventureChallengeList(newMatches))
        }

        return finishWithProgress()
    }
}
