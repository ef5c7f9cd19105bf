/*
 * Wraps Firebase Task callbacks in RxJava Singles. One Single signs the user in anonymously. The
 * other fetches three config documents from one Firestore collection in a single whereIn query,
 * parses each, and writes it into LoggedInUserCache, which persists it. Both report results
 * through onSafeSuccess and onSafeError. The fetch emits true only after it has looped over every
 * returned document.
 */
package xyz.veldenia.common.api.authentication

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single
import xyz.veldenia.common.api.authentication.model.AdMobConfig
import xyz.veldenia.common.api.authentication.model.AdsConfig
import xyz.veldenia.common.api.authentication.model.AppConfig
import xyz.veldenia.common.api.authentication.model.FirebaseConfig
import xyz.veldenia.common.extension.onSafeError
import xyz.veldenia.common.extension.onSafeSuccess

class AuthenticationRepository(private val loggedInUserCache: LoggedInUserCache) {

	fun signInAnonymous(firebaseAuth: FirebaseAuth): Single<Boolean> {

		return Single.create { emitter ->

			firebaseAuth.signInAnonymously()
				.addOnCompleteListener {
					// A failed sign-in is reported by the failure listener
					if (it.isSuccessful) emitter.onSafeSuccess(true)
				}
				.addOnFailureListener { exception ->
					emitter.onSafeError(Exception(exception.message ?: "Failed to singIn Anonymous"))
				}
		}
	}

	fun getFirestoreConfig(): Single<Boolean> {

		return Single.create { emitter ->
			val fields: MutableList<String> = ArrayList()
			fields.add(FirebaseConfig.AppConfigDocument)
			fields.add(FirebaseConfig.AdsConfigDocument)
			fields.add(FirebaseConfig.AdMobConfigDocument)

			FirebaseFirestore.getInstance().collection(FirebaseConfig.AppCollection)
				.whereIn(
					FieldPath.documentId(),
					fields
				)
				.get()
				.addOnCompleteListener { task ->
					// A failed query has no result; the failure listener reports it
					if (!task.isSuccessful) return@addOnCompleteListener
					val result = task.result
					// An empty result, for example when none of the three documents exists, is
					// reported as an error rather than as a success with nothing cached.
					if (result == null || result.isEmpty || result.documents.isEmpty()) {
						emitter.onSafeError(Exception("Failed to get Firestore Config"))
					} else {
						val documentSnapshotList = result.documents

						for (documentSnapshot in documentSnapshotList) {

							// Ids are compared ignoring case. When toObject returns null, that
							// document is skipped and the previously cached value stays in place.
							when {
								documentSnapshot.id.equals(FirebaseConfig.AppConfigDocument, ignoreCase = true) -> {
									val appConfig = documentSnapshot.toObject(AppConfig::class.java)
									if (appConfig != null) {
										loggedInUserCache.setAppConfig(appConfig)
									}
								}
								documentSnapshot.id.equals(FirebaseConfig.AdsConfigDocument, ignoreCase = true) -> {
									val adsConfig = documentSnapshot.toObject(AdsConfig::class.java)
									if (adsConfig != null) {
										loggedInUserCache.setAdsConfig(adsConfig)
									}
								}
								documentSnapshot.id.equals(FirebaseConfig.AdMobConfigDocument, ignoreCase = true) -> {
									val adMobConfig = documentSnapshot.toObject(AdMobConfig::class.java)
									if (adMobConfig != null) {
										loggedInUserCache.setAdMobConfig(adMobConfig)
									}
								}
							}
						}
						// Success is emitted even if only one or two of the three documents were
						// found or parsed.
						emitter.onSafeSuccess(true)
					}
				}
				.addOnFailureListener { exception ->
					emitter.onSafeError(Exception(exception.message ?: "Failed to get Firestore Config"))
				}
		}
	}
}
