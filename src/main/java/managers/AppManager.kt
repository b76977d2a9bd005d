package managers

/**
 * The app-wide manager that the photo capture screen asks for when it is created; one instance
 * serves the whole process.
 */
class AppManager private constructor() {

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
