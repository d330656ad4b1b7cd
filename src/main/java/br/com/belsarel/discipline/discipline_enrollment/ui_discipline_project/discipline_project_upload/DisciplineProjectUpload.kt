package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload

import android.content.Context
import androidx.fragment.app.Fragment
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import parcels.JsonParcel
import parcels.jsonCreator
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The discipline assignment whose project file is sent (DisciplineProjectUploadActivity's extra). */
class DisciplineProjectUploadParcel(val assignmentId: String, val disciplineName: String, val title: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<DisciplineProjectUploadParcel>() }
}

/** A file the student picked: its name, media type and content. */
class ChosenFile(val name: String, val type: String, val content: ByteArray)

/** A project file sent to the backend: its name, media type and Base64 content. */
data class ProjectFileUpload(val fileName: String, val fileType: String, val content: String)

/** Gives the context of a fragment when it is asked (a fragment has none before it is attached). */
class ContextHolder(private val source: () -> Context) {
    val context: Context get() = source()
}

fun fragmentContext(fragment: Fragment): () -> Context = fragment::requireContext

interface DisciplineProjectApi {
    @GET("discipline-projects/{assignmentId}/files")
    suspend fun getFiles(@Path("assignmentId") assignmentId: String): List<DisciplineProjectAssignmentFile>

    @POST("discipline-projects/{assignmentId}/files")
    suspend fun upload(@Path("assignmentId") assignmentId: String, @Body body: ProjectFileUpload): DisciplineProjectAssignmentFile
}

val disciplineProjectModule = module {
    single { get<Retrofit>().create(DisciplineProjectApi::class.java) }
    viewModel { DisciplineProjectUploadViewModel(get()) }
}
