package unnamed;

class PlaceholderData {
}
