/*
 * Fetches the policy and converts its featuresRest to an auth status via mapResponse.
 */
package api

import app.data.mapper.toAuthStatus
import app.network.mapResponse

class PolicyCall(private val repository: PolicyRepository) {
    suspend operator fun invoke() = repository.policyService.getPolicySuspend().mapResponse { it.featuresRest.toAuthStatus() }
}
